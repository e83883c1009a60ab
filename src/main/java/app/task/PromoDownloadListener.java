package app.task;

import android.os.AsyncTask;
import android.util.Log;

import androidx.activity.result.c_2;

import java.io.File;
import java.util.Objects;

public final class PromoDownloadListener extends c_2 {

  public final PromoDownloader owner;

  public PromoDownloadListener(PromoDownloader downloader) {
    this.owner = downloader;
  }

  @Override
  public final void A() {

  }

  @Override
  public final void B(final int progress, final int max) {
    Log.d(
        "dev debug",
        "Downloading promo data => " + (int) (progress * 100.0F / max) + "%");
  }

  @Override
  public final void C() {

  }

  @Override
  public final void D() {

  }

  @Override
  public final void E() {

  }

  @Override
  public final void d() {

  }

  @Override
  public final void e() {
    Log.d("dev debug", "Downloaded");
    File zip_file = new File("/data/data/com.example.wallpaperapp/files/promo/");
    // Extraction starts only when the promo directory holds at most one entry, for example only
    // promo_data.zip, so an extracted directory is left alone; a missing directory throws here. It
    // runs on the thread pool, not AsyncTask's serial executor.
    if (((Objects.requireNonNull(zip_file.listFiles())).length <= 1)) {
      (new ZipExtractTask(
          this.owner.contextRef.get(),
          "/data/data/com.example.wallpaperapp/files/promo/promo_data.zip",
          "/data/data/com.example.wallpaperapp/files/promo/",
          true)).executeOnExecutor(
              AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
  }

  @Override
  public final void f() {

  }

  @Override
  public final void g() {

  }

  @Override
  public final void z() {

  }
}
