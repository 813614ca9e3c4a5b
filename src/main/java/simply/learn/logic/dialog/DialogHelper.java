/*
 * Builds AlertDialog.Builder instances for copying a phrase, asking for a rating, reporting too
 * few phrases or failed items, badges, coupons and info messages, and ties each button to an
 * analytics event plus an action. Every public method returns a builder that has not been shown,
 * so the caller decides when to call show(). All listeners close over the passed Context to start
 * activities, rate the app or reach the clipboard. Most builders start from createOkDialogBuilder,
 * whose plain OK button is replaced whenever a method later sets its own positive button. Badge
 * sharing goes through shareBadgeResult, which only hands a formatted message to the given
 * FacebookSharer.
 */
package simply.learn.logic.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import simply.learn.LanguageSettings;
import simply.learn.course.Badge;
import simply.learn.course.Phrase;
import simply.learn.japanese.R;
import simply.learn.logic.FacebookSharer;
import simply.learn.logic.RateHelper;
import simply.learn.view.ProfileActivity;

public class DialogHelper {

    private static AlertDialog.Builder createDialogBuilder(Context activity) {
        return new AlertDialog.Builder(activity);
    }

    /**
     * Sets an OK positive button with a null listener, so a tap just closes the dialog; a builder
     * keeps one positive button, so a later setPositiveButton call replaces this one.
     */
    private static AlertDialog.Builder createOkDialogBuilder(Context activity) {
        return createDialogBuilder(activity).setPositiveButton(android.R.string.ok, null);
    }

    /**
     * Offers the phrase's translation, then its text, then its transcript when the default
     * language has one, as single-choice rows; the index passed to onClick is the adapter
     * position, so row 0 is always the translation.
     */
    public static AlertDialog.Builder buildCopyChoiceDialog(final Context context, Phrase thaiPhrase) {
        AlertDialog.Builder builder = createDialogBuilder(context);
        builder.setTitle(context.getString(R.string.what_to_copy));
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_singlechoice);
        adapter.add(thaiPhrase.getTranslation());
        adapter.add(thaiPhrase.getText());

        // Without a transcript only two rows exist, so which is 0 or 1.
        if (LanguageSettings.DEFAULT_LANGUAGE.hasTranscript()) {
            adapter.add(thaiPhrase.getTranscript());
        }

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            // The NewApi lint warning is suppressed because the android.content clipboard classes
            // are only reached behind the SDK check below.
            @SuppressLint("NewApi")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String clipboardContent = adapter.getItem(which);
                Analytics.logEvent("PhraseToClipboard", "PhraseText", clipboardContent);

                // Honeycomb (API 11) added android.content.ClipboardManager and ClipData; older
                // devices only have android.text.ClipboardManager, which takes plain text through
                // setText.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The first argument is the clip's label; the copied text itself is
                    // clipboardContent.
                    clipboard.setPrimaryClip(android.content.ClipData
                            .newPlainText("thai phrase", clipboardContent));
                } else {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(clipboardContent);
                }

                // The toast joins the localized confirmation, a space and the copied text.
                Toast toast = Toast.makeText(context, context.getString(R.string.copied_to_clipboard) + " " + clipboardContent, Toast.LENGTH_SHORT);
                if (toast != null) {
                    toast.show();
                }

                dialog.dismiss();
            }
        });

        return builder;
    }

    /**
     * Replaces the OK button from createOkDialogBuilder with a rate button; the message's format
     * placeholder is filled with the app name.
     */
    public static AlertDialog.Builder buildRateAfterUpgradeDialog(final Context context) {
        return createOkDialogBuilder(context).setTitle(context.getString(R.string.congrats))
                .setMessage(String.format(context.getString(R.string.ratePopup_after_upgrade), context.getString(R.string.app_name))).setPositiveButton(context.getString(R.string.rateit), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("RateAppAfterPurchase");
                        RateHelper.rateApp(context);
                    }
                }).setNegativeButton(context.getString(R.string.noThanks), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Analytics.logEvent("DismissRateAppAfterPurchase");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Same buttons as the after-upgrade dialog, but the app name fills both title and message, and
     * the event names differ so the two prompts are counted apart.
     */
    public static AlertDialog.Builder buildRateDialog(final Context context) {
        return createOkDialogBuilder(context)
                .setTitle(String.format(context.getString(R.string.rateAppName), context.getString(R.string.app_name)))
                .setMessage(String.format(context.getString(R.string.ratePopup), context.getString(R.string.app_name)))
                .setPositiveButton(context.getString(R.string.rateit), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("RateAppAfterInstall");
                        RateHelper.rateApp(context);
                    }
                })
                .setNegativeButton(context.getString(R.string.noThanks), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Analytics.logEvent("DismissRateAppAfterInstall");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The positive button is set again with its own listener, so the OK from createOkDialogBuilder
     * is replaced by one that logs the dismissal.
     */
    public static AlertDialog.Builder buildNotEnoughPhrasesDialog(final Context activity) {
        return createOkDialogBuilder(activity).setTitle(R.string.not_enough_phrases_title).setMessage(R.string.not_enough_phrases).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Analytics.logEvent("DismissNotEnoghFavoritesDialog");
                dialog.dismiss();
            }
        });
    }

    public static AlertDialog.Builder buildNotEnoughFailedDialog(final Context activity) {
        return createOkDialogBuilder(activity).setTitle(R.string.not_enough_failed_title).setMessage(R.string.not_enough_failed).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Analytics.logEvent("DismissNotEnoghFailedInQuizDialog");
                dialog.dismiss();
            }
        });
    }

    /**
     * The BadgeUnlocked event is logged when the builder is created, not when the dialog is shown,
     * so building without showing still counts. OK logs and closes, the neutral button opens
     * ProfileActivity, and the negative button hands a share message to the sharer.
     */
    public static AlertDialog.Builder buildBadgeUnlockedDialog(final Context activity, final Badge badge, final FacebookSharer sharer) {
        final String title = badge.getTitle(activity);
        AlertDialog.Builder builder = createOkDialogBuilder(activity);
        Analytics.logEvent("BadgeUnlocked", "Badge", title);
        return builder.setTitle(title).setMessage(
                String.format(activity.getString(R.string.badge_earned), title))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Analytics.logEvent("BadgeUnlockedOk", "Badge", title);
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(R.string.to_badges, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Analytics.logEvent("BadgeUnlockedToProfile", "Badge", title);
                        Intent intent = new Intent(activity, ProfileActivity.class);
                        activity.startActivity(intent);
                    }
                }).setNegativeButton(R.string.share_result, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        shareBadgeResult(activity, badge, sharer);
                    }
                });
    }

    /**
     * Title and message with only the default OK button, which closes the dialog without logging.
     */
    public static AlertDialog.Builder buildCouponDialog(final Context activity) {
        return createOkDialogBuilder(activity).setTitle(R.string.coupon_title).setMessage(R.string.coupon_text);
    }

    /**
     * Formats the share message with the badge's localized title and stores it on the sharer;
     * nothing here posts it, so publishing rests on what the sharer does with that message.
     */
    static void shareBadgeResult(Context activity, Badge badge, FacebookSharer sharer) {
        sharer.setShareMessage(String.format(activity.getString(R.string.share_badge_result_message), badge.getTitle(activity)));
    }

    /**
     * Unlike the other badge dialogs this starts without the default OK button and takes title and
     * message straight from the badge's resource ids, offering only share or cancel.
     */
    public static AlertDialog.Builder buildShareResultDialog(final Context activity, final Badge badge, final FacebookSharer sharer) {
        return createDialogBuilder(activity).setTitle(badge.getNameRes()).setMessage(badge.getEarnedMessageRes()).setPositiveButton(R.string.share_result, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                shareBadgeResult(activity, badge, sharer);
            }
        }).setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Title and description are resolved through the context; the default OK button closes it.
     */
    public static AlertDialog.Builder buildBadgeDialog(final Context activity, Badge badge) {
        return createOkDialogBuilder(activity).setTitle(badge.getTitle(activity)).setMessage(badge.getDescription(activity));
    }

    /**
     * The message is concatenated into both event names, so each distinct info text yields a
     * distinct analytics event; the rate action sits in the negative slot.
     */
    public static AlertDialog.Builder buildInfoDialog(final Context context, String title, final String message) {
        return createDialogBuilder(context).setTitle(title).setMessage(message).setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Analytics.logEvent("DismissAfterInfoWelcomeMessage: " + message);
                dialog.dismiss();
            }
        }).setNegativeButton(context.getString(R.string.rateit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Analytics.logEvent("RateAppAfterInfoWelcomeMessage: " + message);
                RateHelper.rateApp(context);
            }
        });
    }
}
