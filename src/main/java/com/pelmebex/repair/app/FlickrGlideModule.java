package com.pelmebex.repair.app;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.d.a_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.b.b.i;
import com.bumptech.glide.load.b.b.l;
import com.bumptech.glide.load.b.b.n;
import com.pelmebex.repair.R;

public class FlickrGlideModule implements a_2 {

    @Override
    public void a(Context context, f_2 glide) {
        // Nothing to do.
    }

    @Override
    public void a(Context context, g_2 builder) {

        i diskCache = null;

        // si la carte de stockage est disponible, on l'utilise
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // External storage is used only when the card reports MEDIA_MOUNTED; the size is 100 *
            // 1024 * 1024 = 104857600 bytes.
            diskCache = new l(context, 100 * 1024 * 1024 /* 100 mb */);
        }

        // sinon on utilise la mémoire interne
        if (diskCache == null) {
            diskCache = new n(context, 100 * 1024 * 1024 /* 100 mb */);
        }

        builder.a(diskCache);

        // id du tag de la view
        com.bumptech.glide.f.b.l.a(R.id.image_tag);
    }
}
