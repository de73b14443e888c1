package com.pelmebex.repair.app;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.pelmebex.repair.R;

public class FlickrGlideModule implements GlideModule {

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Nothing to do.
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        DiskCache.Factory diskCache = null;

        // si la carte de stockage est disponible, on l'utilise
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // External storage is used only when the card reports MEDIA_MOUNTED; the size is 100 *
            // 1024 * 1024 = 104857600 bytes.
            diskCache = new ExternalCacheDiskCacheFactory(context, 100 * 1024 * 1024 /* 100 mb */);
        }

        // sinon on utilise la mémoire interne
        if (diskCache == null) {
            diskCache = new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024 /* 100 mb */);
        }

        builder.setDiskCache(diskCache);

        // id du tag de la view
        ViewTarget.setTagId(R.id.image_tag);
    }
}
