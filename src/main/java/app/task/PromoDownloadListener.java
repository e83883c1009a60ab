/*
 * Reacts to the promo data download. Progress is only logged; on completion the downloaded zip is
 * unpacked into the promo folder by a ZipExtractTask run on the thread pool.
 */
package app.task;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.util.Objects;

public final class PromoDownloadListener implements DownloadListener {

  public final PromoDownloader owner;

  public PromoDownloadListener(PromoDownloader downloader) {
    this.owner = downloader;
  }

  @Override
  public final void onProgress(final int progress, final int max) {
    Log.d(
        "dev debug",
        "Downloading promo data => " + (int) (progress * 100.0F / max) + "%");
  }

  @Override
  public final void onCompleted() {
    Log.d("dev debug", "Downloaded");
    File promoDir = new File("/data/data/com.quanedor.dragon/files/promo/");
    // Extraction starts only while the folder holds at most one entry, so a folder that already
    // holds more is left alone; if the folder is missing, listFiles returns null and
    // requireNonNull throws.
    if (((Objects.requireNonNull(promoDir.listFiles())).length <= 1)) {
      (new ZipExtractTask(
          this.owner.contextRef.get(),
          "/data/data/com.quanedor.dragon/files/promo/promo_data.zip",
          "/data/data/com.quanedor.dragon/files/promo/",
          true)).executeOnExecutor(
              AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
  }
}
