/*
 * Builds one of three dialogs for a DialogFragment from a title, a message and two integer codes,
 * type and which, passed in through newInstance. The codes are read back from the arguments
 * bundle, or from saved state after recreation. onCreateDialog then uses them to pick a loading
 * dialog, a comment form or an alert with buttons. Button handlers act through static references
 * to the taxi activity, the register activity and a fragment, plus a static remoteId, so callers
 * must set whichever of these their path uses before the dialog is answered.
 */
package uz.mysoft.idealtaxi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import uz.mysoft.idealtaxi.activity.RegisterActivity;
import uz.mysoft.idealtaxi.activity.TaxiActivity;
import uz.mysoft.idealtaxi.fragment.OneFragment;

public class ShowDialogs extends DialogFragment {

    /**
     * Set only by showLoadingDialog; it stays null for the other dialog kinds.
     */
    public Dialog mainDialog;

    /**
     * Static targets shared by every instance. The alert and comment handlers call into them
     * without null checks, so the matching one must be assigned before a button is pressed; the
     * register screen, for example, stores itself in registerActivity in its onCreate.
     */
    public static TaxiActivity activity;
    public static RegisterActivity registerActivity;
    public static OneFragment oneFragment;
    /**
     * Order id passed to activity.cancelOrder when the which 7 confirmation is accepted.
     */
    public static int remoteId;

    /**
     * Views of the loading dialog, kept in fields so code holding this fragment can reach them
     * after creation; they are null for the other dialog kinds.
     */
    public ImageView doneImage;
    public TextView okText;
    public ProgressBar progressBar;

    public TextView messageText;

    String title;
    String message;
    int type, which;
    /**
     * Kept across recreation through onSaveInstanceState and onCreate; nothing shown here reads
     * them.
     */
    public String phone = "", address = "";

    public static final ShowDialogs newInstance(String title, String message, int type, int which) {
        ShowDialogs f = new ShowDialogs();

        // Arguments survive the system recreating the fragment, unlike fields set directly on the
        // instance.
        Bundle bdl = new Bundle(4);
        bdl.putInt("type", type);
        bdl.putInt("which", which);
        bdl.putString("title", title);
        bdl.putString("message", message);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onAttach (Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh fragment reads its values from the arguments. A recreated one uses the saved
        // state instead, which also carries phone and address.
        if (savedInstanceState == null) {
            title = getArguments().getString("title");
            message = getArguments().getString("message");
            type = getArguments().getInt("type");
            which = getArguments().getInt("which");
        } else {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            type = savedInstanceState.getInt("type");
            which = savedInstanceState.getInt("which");

            phone = savedInstanceState.getString("phone");
            address = savedInstanceState.getString("address");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Example: newInstance("", text, 1, 1) matches neither earlier test and yields the alert,
        // while codes 1 and 3 give the loading dialog and 1 and 12 give the comment form.
        if ( type == 1 && ( which == 3 || which == 11 ) ) return showLoadingDialog();
        if ( type == 1 && which == 12 ) return showCommentDialog();
        return showAlertDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("message", message);
        outState.putInt("type", type);
        outState.putInt("which", which);

        outState.putString("address", address);
        outState.putString("phone", phone);
    }

    public Dialog showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // An empty title leaves the alert untitled. The message is parsed as HTML, so tags such as
        // <b> and <br> inside it take effect.
        if (!title.isEmpty()) builder.setTitle(title);
        builder.setMessage(Html.fromHtml(message));
        String ok_button = Constants.getTranslate(getActivity(), "yes");
        // For which 6 the translated label is replaced with a fixed one.
        if (which == 6) ok_button = "\u041e\u041a";
        builder.setPositiveButton(ok_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

                // The action depends on the codes. Type 1 with which 1 continues registration, and
                // type 1 with which 2 accepts an order. Which 13 logs out and which 7 cancels
                // order remoteId, whatever the type.
                if (type == 1 && which == 1) registerActivity.nextStep();
                if (type == 1 && which == 2) oneFragment.acceptOrder();
                if ( which == 13 ) activity.logOut();
                if ( which == 7 ) activity.cancelOrder(remoteId);
            }
        });
        String cancel_button = Constants.getTranslate(getActivity(), "no");
        if (type == 1 && which == 1) cancel_button = Constants.getTranslate(getActivity(), "change");
        if (type == 1 && which == 6) cancel_button = Constants.getTranslate(getActivity(), "cancel");
        // The negative button is left out only for type 2 with which 6, which gives a one-button
        // alert; in every other case it is added and at least dismisses.
        if (!(type == 2 && which == 6)) builder.setNegativeButton(cancel_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

                if (which == 6) {
                    // ask for confirmation before cancelling
                    which = 7;
                    title = Constants.getTranslate(getActivity(), "caution");
                    message = Constants.getTranslate(getActivity(), "sureCancel");
                    newInstance(title, message, 1, 7).show(getFragmentManager(), "TAG");
                }
            }
        });
        return builder.create();
    }

    /**
     * Shows a form with a subject field and a comment field, checks both when the OK text is
     * tapped, and sends them joined by a newline to activity.sendComment.
     */
    public Dialog showCommentDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.comment_dialog);
        dialog.setTitle(Constants.getTranslate(getActivity(), "suggestion"));
        final TextView okText = dialog.findViewById(R.id.okText);
        final TextView cancelText = dialog.findViewById(R.id.cancelText);
        final EditText theme = dialog.findViewById(R.id.theme);
        final EditText comment = dialog.findViewById(R.id.comment);
        final TextView err_title = dialog.findViewById(R.id.err_title);
        final TextView err_comment = dialog.findViewById(R.id.err_comment);

        // Typing in either field hides that field's error label again.
        theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                err_title.setVisibility(View.GONE);
            }
        });
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                err_comment.setVisibility(View.GONE);
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run before deciding, so both errors can show at once. Example: an
                // empty subject with a five-character comment shows both labels and sends nothing,
                // because a comment needs at least 6 characters.
                boolean ok_continue = true;
                if (theme.getText().toString().isEmpty()) {
                    err_title.setVisibility(View.VISIBLE);
                    ok_continue = false;
                }
                if (comment.getText().toString().length() < 6) {
                    err_comment.setVisibility(View.VISIBLE);
                    ok_continue = false;
                }
                if (ok_continue) {
                    dialog.dismiss();
                    activity.sendComment(theme.getText() + "\n" + comment.getText());
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is shown here as well as being returned to the fragment.
        dialog.show();
        return dialog;
    }

    public Dialog showLoadingDialog() {
        final Dialog dialog = new Dialog(getActivity());
        if (!title.isEmpty()) dialog.setTitle(title);
        dialog.setContentView(R.layout.loadingdialog);
        messageText = dialog.findViewById(R.id.message);
        messageText.setText(message);
        progressBar = dialog.findViewById(R.id.progressBar2);
        doneImage = dialog.findViewById(R.id.doneImage);
        okText = dialog.findViewById(R.id.okText);
        // Which 11 hides the OK text with INVISIBLE, so it still takes its space in the layout;
        // which 3 leaves it visible.
        if (which == 11) okText.setVisibility(View.INVISIBLE);

        // Kept so that code holding this fragment can reach the loading dialog later.
        mainDialog = dialog;
        dialog.show();
        return dialog;
    }
}
