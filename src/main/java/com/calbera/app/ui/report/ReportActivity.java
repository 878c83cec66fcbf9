/*
 * Collects a CalberaReport through ReportPresenter while the progress indicators are shown. The
 * user picks one of four Bluetooth issues and can take a photo, which the camera writes into a
 * cache folder. getDataSuccess, getDataFailed and noDeviceConnected end the wait by setting
 * reportReady. Sending before any of them stops collection and marks the report incomplete. Both
 * files are handed to other apps as FileProvider URIs with permission grants, and the screen
 * finishes only when the presenter calls readyToClose.
 */
package com.calbera.app.ui.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.CalberaReport;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;
import com.calbera.app.ui.utils.RadioListItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Diagnosis report: collects the pool, client and card data through the presenter, lets the user
 * describe the Bluetooth problem, add a comment and a photo, then hands the report (JSON) and the
 * photo to an e-mail app. Closing restores the device links first.
 */
public class ReportActivity extends CalberaBaseActivity implements ReportView {

  /**
   * Matched in onActivityResult; results for any other code are ignored.
   */
  private static final int TAKE_PICTURE_REQUEST_CODE = 4512;
  /**
   * Folder under the app cache holding both files. report.json is rewritten on every send, and
   * picture.jpg is the path the camera is told to write to.
   */
  private static final String REPORT_DIRECTORY = "reports";
  private static final String REPORT_FILE = "report.json";
  private static final String PICTURE_FILE = "picture.jpg";

  @Inject
  ReportPresenter reportPresenter;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbarTitle)
  TextView toolbarTitle;
  @BindView(R.id.takePicture)
  Button takePicture;
  @BindView(R.id.picturePreview)
  ImageView picturePreview;
  @BindView(R.id.ble0)
  RadioListItem ble0;
  @BindView(R.id.ble1)
  RadioListItem ble1;
  @BindView(R.id.ble2)
  RadioListItem ble2;
  @BindView(R.id.ble3)
  RadioListItem ble3;
  @BindView(R.id.commentEditText)
  AppCompatEditText commentEditText;
  @BindView(R.id.sendReportButton)
  MaterialButton sendReportButton;
  @BindView(R.id.progressCircular)
  View progressCircular;
  @BindView(R.id.progressSync)
  ProgressBar progressSync;

  /**
   * True once the presenter delivered the report, complete or not.
   */
  private boolean reportReady = false;
  /**
   * Set only after a capture returned RESULT_OK and the file decoded; only then is the photo
   * attached.
   */
  private boolean pictureTaken = false;

  public static Intent getStartIntent(Context context) {
    return new Intent(context, ReportActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report);
    animatedBackground = new CalberaAnimatedBackground(this);
    addContentView(animatedBackground, animatedBackground.getLayoutParams());
    getActivityComponent().inject(this);
    ButterKnife.bind(this);

    toolbarTitle.setText(R.string.report_title);

    RadioListItem[] bleIssues = {ble0, ble1, ble2, ble3};
    for (int i = 0; i < bleIssues.length; i++) {
      // Copied into a final local so each lambda keeps its own index, which becomes
      // report.bleProblem (0 to 3).
      final int issue = i;
      bleIssues[i].setOnItemSelectedListener(() -> bleIssueSelected(bleIssues, issue));
    }
    ble0.setRadioChecked(true);

    reportPresenter.attachView(this);
    reportPresenter.setScreenName(this, AnalyticScreenName.REPORTS);
    // Shown before start so the indicators cover the whole collection until a finishing callback
    // hides them.
    showProgress(true);
    reportPresenter.start(this);
  }

  @Override
  protected void onDestroy() {
    reportPresenter.detachView();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // The device links changed for the report are restored before the screen closes
    reportPresenter.requestClosing();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled capture, or another request code, leaves any earlier photo and pictureTaken as
    // they were.
    if (requestCode == TAKE_PICTURE_REQUEST_CODE && resultCode == RESULT_OK) {
      // Decodes the file the camera was told to fill; null means no readable image, so nothing
      // changes.
      Bitmap bitmap = BitmapFactory.decodeFile(getReportFile(PICTURE_FILE).getAbsolutePath());
      if (bitmap != null) {
        pictureTaken = true;
        picturePreview.setImageBitmap(bitmap);
        picturePreview.setVisibility(View.VISIBLE);
        reportPresenter.getAnalyticsService().getAnalytic().photoTaken();
      }
    }
  }

  @OnClick(R.id.closeButton)
  void onCloseClicked() {
    reportPresenter.requestClosing();
  }

  @OnClick(R.id.takePicture)
  void onTakePictureClicked() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // The camera writes straight into the cache file through this URI, and the grant flags allow
    // it to.
    intent.putExtra(MediaStore.EXTRA_OUTPUT, getReportUri(PICTURE_FILE));
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    try {
      startActivityForResult(intent, TAKE_PICTURE_REQUEST_CODE);
    } catch (android.content.ActivityNotFoundException e) {
      Toast.makeText(this, R.string.report_no_camera_app, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Sends what was collected so far: collection stops if it is still running, and the report is
   * then marked as incomplete.
   */
  @OnClick(R.id.sendReportButton)
  void sendReportButtonClicked() {
    reportPresenter.getAnalyticsService().getAnalytic().sendEmailButtonTapped();
    CalberaReport report = reportPresenter.getReport();
    // Nothing is sent while the presenter has no report yet.
    if (report == null) return;
    // Collection is still running here, since none of the finishing callbacks has set reportReady.
    if (!reportReady) {
      reportPresenter.stopReport();
      report.isComplete = false;
      showProgress(false);
    }

    Editable comment = commentEditText.getText();
    // Empty text is stored as an empty string; only a null Editable gives null.
    report.comment = comment != null ? comment.toString() : null;
    // Epoch milliseconds at the moment of sending, not when collection began.
    report.createdAt = System.currentTimeMillis();

    ArrayList<Uri> attachments = new ArrayList<>();
    try {
      File reportFile = getReportFile(REPORT_FILE);
      // try-with-resources closes the stream even when the write fails, and the outer catch
      // handles either failure.
      try (FileOutputStream out = new FileOutputStream(reportFile)) {
        // Gson serialises the report's fields; UTF-8 keeps the bytes independent of the device's
        // default charset.
        out.write(new Gson().toJson(report).getBytes(StandardCharsets.UTF_8));
      }
      attachments.add(getReportUri(REPORT_FILE));
    } catch (IOException e) {
      Timber.e(e);
      Toast.makeText(this, R.string.report_send_error, Toast.LENGTH_SHORT).show();
      // On any write failure nothing is sent, not even the photo.
      return;
    }
    // Attachment order is the report first, then the photo when one was taken.
    if (pictureTaken) attachments.add(getReportUri(PICTURE_FILE));

    Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE);
    // The message/rfc822 type steers the chooser toward e-mail apps.
    email.setType("message/rfc822");
    email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_email_subject));
    email.putExtra(Intent.EXTRA_TEXT, report.comment);
    email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
    // Lets the receiving app read both FileProvider URIs.
    email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    startActivity(Intent.createChooser(email, getString(R.string.report_send)));
  }

  private void bleIssueSelected(RadioListItem[] bleIssues, int issue) {
    for (int i = 0; i < bleIssues.length; i++) {
      // Unchecks every other item, so at most the tapped one stays checked.
      if (i != issue) bleIssues[i].setRadioChecked(false);
    }
    CalberaReport report = reportPresenter.getReport();
    // Before the report exists the choice is not stored, though analytics still records it.
    if (report != null) report.bleProblem = issue;
    reportPresenter.getAnalyticsService().getAnalytic().bluetoothIssueSelected(issue);
  }

  private File getReportFile(String name) {
    // mkdirs runs on every call and its result is ignored, so a failure shows up only when the
    // file is opened.
    File directory = new File(getCacheDir(), REPORT_DIRECTORY);
    //noinspection ResultOfMethodCallIgnored
    directory.mkdirs();
    return new File(directory, name);
  }

  private Uri getReportUri(String name) {
    // getUriForFile throws IllegalArgumentException if the file lies outside the paths configured
    // for this authority.
    return FileProvider.getUriForFile(this, getString(R.string.FILE_PROVIDER_PATH), getReportFile(name));
  }

  private void showProgress(boolean show) {
    progressCircular.setVisibility(show ? View.VISIBLE : View.GONE);
    progressSync.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  // =============================================================================================
  // REPORT VIEW IMPLEMENTATION

  @Override
  public void updateProgress(int idTotal, int idLeft) {
    progressSync.setMax(idTotal);
    // Shows how many have been done, not how many are left: idTotal 10 and idLeft 3 give 7 of 10.
    progressSync.setProgress(idTotal - idLeft);
  }

  @Override
  public void noDeviceConnected() {
    // Ends the wait, so a later send keeps the completeness set here.
    reportReady = true;
    // No card to read: as for each absent card type, nothing is missing
    reportPresenter.getReport().isComplete = true;
    showProgress(false);
    Toast.makeText(this, R.string.report_no_device_connected, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void getDataSuccess(boolean isFinished, CalberaReport report) {
    reportReady = true;
    // Completeness comes from isFinished; since reportReady is now true, a later send leaves it
    // untouched.
    report.isComplete = isFinished;
    showProgress(false);
  }

  @Override
  public void getDataFailed() {
    // Set even on failure, so a later send keeps isComplete unchanged instead of stopping
    // collection.
    reportReady = true;
    showProgress(false);
    Toast.makeText(this, R.string.report_data_error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void getPoolDataFailed() {
    // Only a toast; the wait goes on until a finishing callback arrives.
    Toast.makeText(this, R.string.report_data_error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void getClientDataFailed() {
    Toast.makeText(this, R.string.report_data_error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void readyToClose() {
    // Called back by the presenter after requestClosing; back and close reach finish only through
    // here.
    finish();
    previousViewTransition();
  }
}
