package com.app.hphds.service;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.app.hphds.AppTest;
import com.app.hphds.util.AppConstant;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import org.junit.Test;
import org.robolectric.Robolectric;
import androidx.appcompat.app.AppCompatActivity;

public class ScratchH6Test extends AppTest {
    @Test
    public void glide() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageView iv = new ImageView(a);
        a.setContentView(iv, new android.view.ViewGroup.LayoutParams(100, 100));
        final String[] res = {null};
        Glide.with(a).load(AppConstant.URL_DOMAIN + "/Images/ServiceIcon/glrfn.png").listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(GlideException e, Object m, Target<Drawable> t, boolean f) { res[0] = "fail " + e; if (e != null) e.logRootCauses("X"); return false; }
            public boolean onResourceReady(Drawable r, Object m, Target<Drawable> t, DataSource d, boolean f) { res[0] = "ok " + r; return false; }
        }).into(iv);
        try { idleUntil(() -> res[0] != null); } finally { System.out.println("RES " + res[0] + " " + iv.getDrawable()); }
    }
}
