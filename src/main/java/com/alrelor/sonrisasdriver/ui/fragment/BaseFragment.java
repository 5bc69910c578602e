/*
 * Gives each subclass fragment a shared set of dialogs and a CompositeDisposable for Rx
 * subscriptions. onCreate builds the progress dialog and the message dialog once, so showProgress,
 * setContent, hideProgress, showMessageDialog and hideMessageDialog rely on onCreate having run.
 * The success and error dialogs are instead built anew on each show call. The progress dialog's
 * txt_mensaje text is rewritten on every showProgress or setContent call. onDestroyView clears the
 * subscriptions and dismisses every dialog built so far.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrelor.core.utis.Navigation;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.contract.IBaseOnClick;

import io.reactivex.disposables.CompositeDisposable;

public class BaseFragment extends Fragment {
    /**
     * Final and only cleared, never disposed, so after onDestroyView it still accepts
     * subscriptions for a recreated view.
     */
    protected final CompositeDisposable mDisposable = new CompositeDisposable();
    protected Navigation mNavigationFragment;

    protected MaterialDialog mShowMessageDialog;
    /**
     * Created once in onCreate and then reused; each showProgress call only changes its text and
     * visibility.
     */
    protected Dialog progressDialog;
    /**
     * Each of these holds only the latest dialog from showSuccessDialog or showErrorDialog, and
     * stays null until the first such call.
     */
    protected Dialog mSuccessDialog;
    protected Dialog mErrorDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationFragment = Navigation.getInstance();
        // Both dialogs need the activity as their context, which getActivity() supplies here
        // because the fragment is attached by the time onCreate runs.
        createProgressDialog();
        createMessageDialog();
    }

    /**
     * Not cancelable and not closed by outside touches, so only hideProgress or onDestroyView
     * removes it.
     */
    private void createProgressDialog() {
        progressDialog = new Dialog(getActivity());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.content_dialog_progress);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Both arguments are string resource ids, and codespinner is not used. An empty message hides
     * the text view, and a later non-empty message shows it again.
     */
    protected void showProgress(int codespinner, int codemenssage) {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                // Layout params start from the window's current attributes with width and height
                // set to WRAP_CONTENT. They are applied after show(), so the dialog is sized to
                // its content.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(progressDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                if (!TextUtils.isEmpty(getResources().getString(codemenssage))) {
                    ((TextView) (progressDialog.findViewById(R.id.txt_mensaje))).setText(getResources().getString(codemenssage));
                    progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.VISIBLE);
                } else {
                    progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.GONE);
                }
                // A transparent window background leaves only the layout's own drawing visible
                // around the content.
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                progressDialog.show();
                progressDialog.getWindow().setAttributes(lp);
            } else {
                if (!TextUtils.isEmpty(getResources().getString(codemenssage))) {
                    ((TextView) (progressDialog.findViewById(R.id.txt_mensaje))).setText(getResources().getString(codemenssage));
                    progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.VISIBLE);
                } else {
                    progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same flow as the resource-id version, but message is used as given text. A null or empty
     * message hides txt_mensaje, because TextUtils.isEmpty treats both as empty.
     */
    protected void showProgress(String msg, String message) {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(progressDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                if (!TextUtils.isEmpty(message)) {
                    ((TextView) (progressDialog.findViewById(R.id.txt_mensaje))).setText(message);
                    progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.VISIBLE);
                } else {
                    progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.GONE);
                }
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                progressDialog.show();
                progressDialog.getWindow().setAttributes(lp);
            } else {
                if (!TextUtils.isEmpty(message)) {
                    ((TextView) (progressDialog.findViewById(R.id.txt_mensaje))).setText(message);
                    progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.VISIBLE);
                } else {
                    progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only updates a dialog that is already showing; when the dialog is hidden the call does
     * nothing and never opens it.
     */
    protected void setContent(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(message)) {
                ((TextView) (progressDialog.findViewById(R.id.txt_mensaje))).setText(message);
                progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.VISIBLE);
            } else {
                progressDialog.findViewById(R.id.txt_mensaje).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when the dialog is not showing, so it can be called after any task ends whether
     * or not progress was shown.
     */
    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Built once with no title or content; showMessageDialog fills both on each call, and the
     * positive button closes the dialog through hideMessageDialog.
     */
    private void createMessageDialog() {
        mShowMessageDialog = new MaterialDialog.Builder(getActivity())
                .titleColorRes(R.color.yellow_800)
                .widgetColorRes(R.color.colorAccentDark)
                .positiveColorRes(R.color.colorAccentDark)
                .positiveText(R.string.action_ok)
                .onPositive((dialog, which) -> hideMessageDialog())
                .build();
    }

    /**
     * Ignored while the dialog is open: calling with "A" and then "B" before OK is pressed leaves
     * "A" on screen and drops "B".
     */
    protected void showMessageDialog(String mensaje) {
        if (!mShowMessageDialog.isShowing()) {
            mShowMessageDialog.setTitle("Mensaje...");
            mShowMessageDialog.setContent(mensaje);
            mShowMessageDialog.show();
        }
    }

    /**
     * Builds a fresh non-cancelable dialog on each call, so the only way to close it is btnOk,
     * which closes it and then calls onClick. onClick must not be null. An empty or null
     * descripcion hides txtDescripcion.
     */
    protected void showSuccessDialog(String mensaje, String descripcion, IBaseOnClick onClick) {
        mSuccessDialog = new Dialog(getActivity());
        mSuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSuccessDialog.setContentView(R.layout.content_dialog_success);
        mSuccessDialog.setCancelable(false);
        mSuccessDialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(mSuccessDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ((TextView) mSuccessDialog.findViewById(R.id.txtTitle)).setText(mensaje);

        if (!TextUtils.isEmpty(descripcion)) {
            ((TextView) mSuccessDialog.findViewById(R.id.txtDescripcion)).setText(descripcion);
        } else {
            mSuccessDialog.findViewById(R.id.txtDescripcion).setVisibility(View.GONE);
        }

        mSuccessDialog.findViewById(R.id.btnOk).setOnClickListener(view -> {
            // Dismissing first means onBtnClick runs with this dialog already closing, so the
            // callback can open another dialog.
            mSuccessDialog.dismiss();
            onClick.onBtnClick();
        });

        mSuccessDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mSuccessDialog.show();
        mSuccessDialog.getWindow().setAttributes(lp);
    }

    /**
     * Same as showSuccessDialog, but with the error layout and its btnOkErr button.
     */
    protected void showErrorDialog(String mensaje, String descripcion, IBaseOnClick onClick) {
        mErrorDialog = new Dialog(getActivity());
        mErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mErrorDialog.setContentView(R.layout.content_dialog_error);
        mErrorDialog.setCancelable(false);
        mErrorDialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(mErrorDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ((TextView) mErrorDialog.findViewById(R.id.txtTitle)).setText(mensaje);

        if (!TextUtils.isEmpty(descripcion)) {
            ((TextView) mErrorDialog.findViewById(R.id.txtDescripcion)).setText(descripcion);
        } else {
            mErrorDialog.findViewById(R.id.txtDescripcion).setVisibility(View.GONE);
        }

        mErrorDialog.findViewById(R.id.btnOkErr).setOnClickListener(view -> {
            mErrorDialog.dismiss();
            onClick.onBtnClick();
        });

        mErrorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mErrorDialog.show();
        mErrorDialog.getWindow().setAttributes(lp);
    }


    /**
     * Requires onCreate to have run, since mShowMessageDialog is only built there.
     */
    protected void hideMessageDialog() {
        mShowMessageDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes pending subscriptions, so their results no longer reach views that are
        // being destroyed.
        mDisposable.clear();
        // Dialogs still showing are closed, so they don't outlive the view and its activity.
        if (progressDialog != null) progressDialog.dismiss();
        if (mShowMessageDialog != null) mShowMessageDialog.dismiss();
        // These two dialogs stay null until their first show call, which is why they are checked
        // before dismissing.
        if (mSuccessDialog != null) mSuccessDialog.dismiss();
        if (mErrorDialog != null) mErrorDialog.dismiss();
    }
}
