/*
 * Shared base for the app's screens: it wraps the context so ViewPump handles view inflation,
 * builds one reusable progress dialog at creation, and offers helpers for success and error
 * dialogs and for date and time pickers seeded from the calendar captured in onCreate. Subclasses
 * add their RxJava subscriptions to mDisposable, which is cleared in onDestroy so pending results
 * are no longer delivered after the screen is gone. The progress dialog is created once and
 * afterwards only shown, relabelled or dismissed. The success and error dialogs are rebuilt on
 * each call, and each call replaces the reference kept in the field.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrelor.core.utis.Navigation;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.contract.IBaseOnClick;
import com.alrelor.sonrisasdriver.ui.contract.IDatePicker;
import com.alrelor.sonrisasdriver.ui.contract.ITimePicker;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;

import javax.annotation.Nullable;

public class BaseActivity extends AppCompatActivity {
    /**
     * Holds subscriptions started by this activity or its subclasses; clear() disposes them all
     * but leaves the container usable for new additions, unlike dispose().
     */
    protected final CompositeDisposable mDisposable = new CompositeDisposable();
    protected Navigation mNavigation;
    protected Dialog progressDialog;
    protected Dialog mSuccessDialog;
    protected Dialog mErrorDialog;
    /**
     * Captured once in onCreate and never refreshed here, so the pickers' initial selection and
     * the earliest selectable date stay at the moment the activity was created.
     */
    protected Calendar mCurrentCalendar;
    protected View parent_view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once here so showProgress, setContent and hideProgress can reuse it; each of them
        // still checks the field for null.
        createProgressDialog();
        mNavigation = Navigation.getInstance();
        parent_view = findViewById(android.R.id.content);
        mCurrentCalendar = Calendar.getInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any pending subscriptions so callbacks that touch views or dialogs do not run
        // after destruction.
        mDisposable.clear();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.e("SonrisasDriverRestore", "entro aqui");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for every screen
        // derived from this class; it must happen here, before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Without a title and not cancelable by back or by an outside touch, so the user cannot close
     * it; it is closed through hideProgress.
     */
    private void createProgressDialog() {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.content_dialog_progress);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Resource-id variant: the message id is resolved to a string, and an empty resolved string
     * hides the message line.
     */
    protected void showProgress(final int title, final int message) {
        if (progressDialog != null) {
            // First show: the window is sized to wrap its content and given a transparent
            // background, so only the layout's own drawing is visible.
            if (!progressDialog.isShowing()) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(progressDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Visibility is reset first because an earlier call with an empty message may have
                // left the line GONE.
                progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(getResources().getString(message)))
                    ((TextView) progressDialog.findViewById(R.id.txt_mensaje)).setText(getResources().getString(message));
                else progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.GONE);
                progressDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                progressDialog.show();
                // The attributes are applied after show(), once the window is displayed, so the
                // wrap-content size takes effect on it.
                progressDialog.getWindow().setAttributes(lp);
            } else {
                progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(getResources().getString(message)))
                    ((TextView) progressDialog.findViewById(R.id.txt_mensaje)).setText(getResources().getString(message));
                else progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same flow as the resource variant but with the text given directly; both null and "" count
     * as empty for TextUtils.isEmpty and hide the message line.
     */
    protected void showProgress(final String title, final String message) {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(progressDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(message))
                    ((TextView) progressDialog.findViewById(R.id.txt_mensaje)).setText(message);
                else progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.GONE);
                progressDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                progressDialog.show();
                progressDialog.getWindow().setAttributes(lp);
            } else {
                progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(message))
                    ((TextView) progressDialog.findViewById(R.id.txt_mensaje)).setText(message);
                else progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changes the message only while the dialog is showing; otherwise the call does nothing and
     * the text is not kept for a later show.
     */
    protected void setContent(String content) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(content))
                ((TextView) progressDialog.findViewById(R.id.txt_mensaje)).setText(content);
            else progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the dialog is absent or already hidden, so it can be called on every
     * completion path without checks.
     */
    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a new non-cancelable dialog on each call. The OK button dismisses it and then calls
     * clickEvent, so clickEvent must not be null. An empty description hides its line.
     */
    protected void showSuccessDialog(final String title, final String descripcion, final IBaseOnClick clickEvent) {
        mSuccessDialog = new Dialog(this);
        mSuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSuccessDialog.setContentView(R.layout.content_dialog_success);
        mSuccessDialog.setCancelable(false);
        mSuccessDialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(mSuccessDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ((TextView) mSuccessDialog.findViewById(R.id.txtTitle)).setText(title);
        if (TextUtils.isEmpty(descripcion))
            mSuccessDialog.findViewById(R.id.txtDescripcion).setVisibility(View.GONE);
        else
            ((TextView) mSuccessDialog.findViewById(R.id.txtDescripcion)).setText(descripcion);

        // The listener captures this local rather than the field, so if a later call replaces
        // mSuccessDialog, this button still dismisses its own dialog.
        final Dialog dialog = mSuccessDialog;
        mSuccessDialog.findViewById(R.id.btnOk).setOnClickListener(v -> {
            dialog.dismiss();
            clickEvent.onBtnClick();
        });
        mSuccessDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        mSuccessDialog.show();
        mSuccessDialog.getWindow().setAttributes(lp);
    }

    /**
     * Same construction as the success dialog, but with the error layout and its own OK button id;
     * clickEvent must not be null here either.
     */
    public void showErrorDialog(final String title, final String descripcion, final IBaseOnClick clickEvent) {
        mErrorDialog = new Dialog(this);
        mErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mErrorDialog.setContentView(R.layout.content_dialog_error);
        mErrorDialog.setCancelable(false);
        mErrorDialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(mErrorDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ((TextView) mErrorDialog.findViewById(R.id.txtTitle)).setText(title);
        if (TextUtils.isEmpty(descripcion))
            mErrorDialog.findViewById(R.id.txtDescripcion).setVisibility(View.GONE);
        else
            ((TextView) mErrorDialog.findViewById(R.id.txtDescripcion)).setText(descripcion);

        // Captured locally for the same reason as in the success dialog: a newer error dialog
        // stored in the field is not the one this button closes.
        final Dialog dialog = mErrorDialog;
        mErrorDialog.findViewById(R.id.btnOkErr).setOnClickListener(v -> {
            dialog.dismiss();
            clickEvent.onBtnClick();
        });
        mErrorDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        mErrorDialog.show();
        mErrorDialog.getWindow().setAttributes(lp);

    }

    /**
     * Opens a light-themed date picker that starts at the date captured in onCreate and does not
     * allow earlier days. The chosen date is put into a fresh Calendar and passed to the handler
     * together with the raw year, month and day.
     */
    protected void showDatePicker(final IDatePicker handlerDate) {
        DatePickerDialog datePickerDialog =
                DatePickerDialog.newInstance(
                        (view, year, monthOfYear, dayOfMonth) -> {
                            // Starts from the current time, so only year, month and day are
                            // replaced; the time of day stays at the moment the user confirmed.
                            // monthOfYear is zero-based, as Calendar.MONTH expects, so March
                            // arrives as 2.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            handlerDate.onDatePicker(calendar, year, monthOfYear, dayOfMonth);
                        },
                        mCurrentCalendar.get(Calendar.YEAR), // Inital year selection
                        mCurrentCalendar.get(Calendar.MONTH), // Inital month selection
                        mCurrentCalendar.get(Calendar.DAY_OF_MONTH) // DayOfMonth
                );
        datePickerDialog.setThemeDark(false);
        datePickerDialog.setCancelColor(getResources().getColor(R.color.colorText));
        datePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
        // Uses the same calendar as the initial selection, so any day before the activity's
        // creation day cannot be picked.
        datePickerDialog.setMinDate(mCurrentCalendar);
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Opens a 24-hour picker (the final true argument) that starts at the hour and minute captured
     * in onCreate, with no lower limit set.
     */
    protected void showTimePicker(final ITimePicker handlerTime) {
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> {
                    // Only hour, minute and second are set, so the date part is the day of
                    // selection. For example, choosing 14:30 gives the handler a calendar at today
                    // 14:30:00, with the milliseconds of the moment of confirmation.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, second);
                    handlerTime.onTimeSet(calendar, hourOfDay, minute, second);
                },
                mCurrentCalendar.get(Calendar.HOUR_OF_DAY),
                mCurrentCalendar.get(Calendar.MINUTE),
                true
        );
        timePickerDialog.setThemeDark(false);
        timePickerDialog.setCancelColor(getResources().getColor(R.color.colorText));
        timePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));

        timePickerDialog.show(getFragmentManager(), "Timepickerdialog");

    }


}
