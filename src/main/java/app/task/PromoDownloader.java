package app.task;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.lang.ref.WeakReference;

import sa.AppUtils;

/**
 * Downloads the promo zip from the stored remote promo URL into files/promo/; PromoDownloadListener
 * has it extracted. Nothing is fetched while no URL is set.
 */
public final class PromoDownloader extends AsyncTask<String, Integer, Integer> {
    public final WeakReference<Context> contextRef;

    public PromoDownloader(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final Integer doInBackground(String... strings) {
        if (!AppUtils.promoDataUrl.isEmpty()) {
            DownloadTask.fetch(AppUtils.promoDataUrl,
                    new File("/data/data/com.quanedor.dragon/files/promo/promo_data.zip"),
                    new PromoDownloadListener(this));
        }
        return 0;
    }
}
