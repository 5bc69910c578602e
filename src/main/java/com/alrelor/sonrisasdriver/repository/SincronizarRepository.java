/*
 * Downloads master data; a non-null token replaces the bearer token used for the request.
 */
package com.alrelor.sonrisasdriver.repository;

import com.alrelor.core.data.api.response.Resource;

import io.reactivex.Single;

import java.util.Map;

import javax.annotation.Nullable;

public interface SincronizarRepository {

    Single<Resource<Map<String, Object>>> getDataMaestra(@Nullable String token);

}
