/*
 * Builds AppUtils.flowerList while a modal spinner is shown. doInBackground reads the image names
 * in the data folder and the white list from EventTracker, and onPostExecute closes the dialog and
 * reports TRUE to the callback. The list holds every white list name first, marked false, followed
 * by each folder image not on that list, marked true. AppUtils.sizeLevel is set to the number of
 * image files found.
 */
package app.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.Callback;
import model.DataItem;
import app.prefs.EventTracker;
import sa.AppUtils;

public final class DataLoadTask extends AsyncTask<String, Integer, Integer> {

  public final Callback<Boolean> callback;

  public final ProgressDialog progressDialog;

  public DataLoadTask(Context context, Callback<Boolean> callback) {
    this.callback = callback;
    this.progressDialog = new ProgressDialog(context);
  }

  /** The image files of the data folder; the wallpaper's auto change also counts them. */
  public static ArrayList<String> listImageFiles() {
    ArrayList<String> imageNames = new ArrayList<>();
    // A missing directory makes listFiles return null, leaving the list empty.
    File[] files = new File("/data/data/com.quanedor.dragon/files/data/").listFiles();
    if (files != null) {
      for (File file : files) {
        // Keeps names that contain "p" but neither "zip" nor "txt": "p3" is kept, while "p3.zip"
        // and "x1" are dropped.
        if (file.getName().contains("p") && !file.getName().contains("zip") && !file.getName()
            .contains("txt")) {
          imageNames.add(file.getName());
        }
      }
    }
    return imageNames;
  }

  @Override
  public final Integer doInBackground(String... strs) {
    ArrayList<String> imageNames = listImageFiles();
    AppUtils.flowerList = new ArrayList<>();
    AppUtils.sizeLevel = imageNames.size();
    List<String> whiteList = Arrays.asList(EventTracker.getInstance().getWhiteList().split(","));
    for (String listedName : whiteList) {
      // White list names are added whether or not a matching file exists, and a name repeated in
      // the list is added twice.
      AppUtils.flowerList.add(new DataItem(listedName, false));
    }
    for (int i = 0; i < AppUtils.sizeLevel; i++) {
      String name = imageNames.get(i);
      // Whole names are compared, so a file named "p1" is not taken as listed when the list holds
      // "p10".
      if (!whiteList.contains(name)) {
        AppUtils.flowerList.add(new DataItem(name, true));
      }
    }
    return 0;
  }

  @Override
  public final void onPostExecute(Integer result) {
    super.onPostExecute(result);
    ProgressDialog progressDialog = this.progressDialog;
    if (progressDialog != null && progressDialog.isShowing()) {
      try {
        progressDialog.dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The callback always gets TRUE, since doInBackground has no failure result.
    callback.onResult(Boolean.TRUE);
  }

  @Override
  public final void onPreExecute() {
    super.onPreExecute();
    // A task cancelled before it starts never shows the dialog; once shown, the user can't dismiss
    // it while loading.
    if (!isCancelled()) {
      ProgressDialog progressDialog = this.progressDialog;
      if (progressDialog != null) {
        progressDialog.setIndeterminate(false);
        progressDialog.setTitle("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
      }
    }
  }

  @Override
  public final void onProgressUpdate(Integer... values) {
    super.onProgressUpdate(values);
    this.progressDialog.setProgress(values[0]);
  }
}
