/*
 * Three entry points hand an image request to Glide, bound to the view through
 * Glide.with(imageView). The token variants wrap the URL in a GlideUrl carrying an Authorization
 * header and show the placeholder both while loading and on failure. The circle variant also crops
 * the image to a circle.
 */
package com.alrelor.core.utis.media;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views; the Authorization variants send the token as a header.
 */
public class GlideLoader {

    public void load(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public void loadAuthorization(String url, String token, ImageView imageView, Drawable placeholder) {
        Glide.with(imageView).load(authorizedUrl(url, token))
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void loadCircleAuthorization(String url, String token, ImageView imageView, Drawable placeholder) {
        Glide.with(imageView).load(authorizedUrl(url, token))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    private GlideUrl authorizedUrl(String url, String token) {
        // The token is sent exactly as given, so callers add any scheme prefix themselves.
        return new GlideUrl(url, new LazyHeaders.Builder().addHeader("Authorization", token).build());
    }
}
