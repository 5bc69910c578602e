/*
 * Converts user records between the public fields of UsuarioEntity and the accessors of the domain
 * Usuario. transformList maps each element through transform, and transforUser handles the
 * opposite direction for a single object. Several values change name across the boundary, and the
 * two directions do not carry the same set of values.
 */
package com.alrelor.core.data.mapper;

import com.alrelor.core.data.entity.UsuarioEntity;
import com.alrelor.core.domain.entity.Usuario;

import java.util.ArrayList;
import java.util.List;

public class UsuarioMapper {

    /**
     * Produces one Usuario per input element, in input order. A null list returns an empty list,
     * and a null element becomes an empty Usuario, so the sizes always match.
     */
    public List<Usuario> transformList(List<UsuarioEntity> entities) {
        List<Usuario> usuarios = new ArrayList<>();
        if (entities== null) return usuarios;
        for(UsuarioEntity entity : entities) {
            usuarios.add(transform(entity));
        }
        return usuarios;
    }

    /**
     * Copies every listed entity field into a new Usuario. A few names change on the way:
     * usuarioID becomes usuarioIDServer, usuarioIMEI becomes usuarioImeiPhone, and
     * usuarioTServicios becomes usuarioTipoServicios. These pairs must be kept in step with
     * transforUser when fields are added or renamed.
     */
    public Usuario transform(UsuarioEntity entity){
        Usuario usuario = new Usuario();
        // A null entity gives a Usuario built by its no-argument constructor, never null.
        if(entity== null) return usuario;

        // m_id and usuarioID are two separate values: the first goes to id and the second to
        // usuarioIDServer.
        usuario.setId(entity.m_id);
        usuario.setUsuarioIDServer(entity.usuarioID);
        usuario.setUsuarioIDMovil(entity.usuarioIDMovil);
        usuario.setUsuarioIDConductor(entity.usuarioIDConductor);
        usuario.setUsuarioIDUnidad(entity.usuarioIDUnidad);
        usuario.setUsuarioIDFirebase(entity.usuarioIDFirebase);
        usuario.setUsuarioCelular(entity.usuarioCelular);
        usuario.setUsuarioImeiPhone(entity.usuarioIMEI);
        usuario.setUsuarioDNI(entity.usuarioDNI);
        usuario.setUsuarioNombres(entity.usuarioNombres);
        usuario.setUsuarioUrlFoto(entity.usuarioUrlFoto);
        usuario.setUsuarioUltimoEstado(entity.usuarioUltimoEstado);
        usuario.setUsuarioPassword(entity.usuarioPassword);
        usuario.setUsuarioCorreo(entity.usuarioCorreo);
        usuario.setUsuarioToken(entity.usuarioToken);
        usuario.setUsuarioVersionApp(entity.usuarioVersionApp);
        usuario.setUsuarioNumCores(entity.usuarioNumCores);
        usuario.setUsuarioMarcaPhone(entity.usuarioMarcaPhone);
        usuario.setUsuarioModeloPhone(entity.usuarioModeloPhone);
        usuario.setUsuarioOperadorPhone(entity.usuarioOperadorPhone);
        usuario.setUsuarioApps(entity.usuarioApps);
        usuario.setUsuarioEnServicio(entity.usuarioEnServicio);
        usuario.setUsuarioActivo(entity.usuarioActivo);
        usuario.setUsuarioTipoServicios(entity.usuarioTServicios);

        return usuario;
    }

    /**
     * Builds a new entity from a Usuario, applying the renamings of transform in reverse. A null
     * user gives a blank entity.
     */
    public UsuarioEntity transforUser (Usuario usuario){
        UsuarioEntity usuarioEntity = new UsuarioEntity();
        if(usuario== null) return usuarioEntity;
        // m_id is never written here and the Usuario id is never read. The returned entity keeps
        // whatever m_id its constructor leaves, and only usuarioIDServer travels back, as
        // usuarioID.
        usuarioEntity.usuarioID   = usuario.getUsuarioIDServer();
        usuarioEntity.usuarioIDMovil   = usuario.getUsuarioIDMovil();
        usuarioEntity.usuarioIDConductor   = usuario.getUsuarioIDConductor();
        usuarioEntity.usuarioIDUnidad   = usuario.getUsuarioIDUnidad();
        usuarioEntity.usuarioIDFirebase   = usuario.getUsuarioIDFirebase();
        usuarioEntity.usuarioCelular   = usuario.getUsuarioCelular();
        usuarioEntity.usuarioIMEI   = usuario.getUsuarioImeiPhone();
        usuarioEntity.usuarioDNI   = usuario.getUsuarioDNI();
        usuarioEntity.usuarioNombres   = usuario.getUsuarioNombres();
        usuarioEntity.usuarioUrlFoto   = usuario.getUsuarioUrlFoto();
        usuarioEntity.usuarioUltimoEstado   = usuario.getUsuarioUltimoEstado();
        usuarioEntity.usuarioPassword   = usuario.getUsuarioPassword();
        usuarioEntity.usuarioCorreo   = usuario.getUsuarioCorreo();
        usuarioEntity.usuarioToken   = usuario.getUsuarioToken();
        usuarioEntity.usuarioVersionApp   = usuario.getUsuarioVersionApp();
        usuarioEntity.usuarioNumCores   = usuario.getUsuarioNumCores();
        usuarioEntity.usuarioMarcaPhone   = usuario.getUsuarioMarcaPhone();
        usuarioEntity.usuarioModeloPhone   = usuario.getUsuarioModeloPhone();
        usuarioEntity.usuarioOperadorPhone   = usuario.getUsuarioOperadorPhone();
        usuarioEntity.usuarioApps   = usuario.getUsuarioApps();
        // The EnServicio and Activo values are read through is-prefixed getters, while every other
        // value uses a get-prefixed accessor.
        usuarioEntity.usuarioEnServicio   = usuario.isUsuarioEnServicio();
        usuarioEntity.usuarioActivo   = usuario.isUsuarioActivo();
        usuarioEntity.usuarioTServicios   = usuario.getUsuarioTipoServicios();
        return usuarioEntity;
    }

}
