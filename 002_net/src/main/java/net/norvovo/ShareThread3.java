/*
 * Builds a prediction SMS from the PredictionScreen's fields and sends it to AppState.numTwo on a
 * background thread. It then sets a popup on the owning screen: SHARE_OK after a send that returns
 * normally, SHARE_FAIL when any step throws.
 */
package net.norvovo;

import net.norvovo.controller.DialogFactory;
import unnamed.MessageView;
import unnamed.Strings;

final class ShareThread3 extends Thread {
    private PredictionScreen owner;

    ShareThread3(PredictionScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            // Trimming makes whitespace-only input count as blank, so it also falls back to "0".
            String answerStr = PredictionScreen.getCommonAnswerItem(owner).getText().trim();
            
            if ("".equals(answerStr)) {
                answerStr = "0"; // mặc định là 0 khi để trống
            }
            
            // The message is four space-separated parts: syntaxTwo, the match detail, the selected
            // item's hint and the answer. For example, an answer field holding "  " still ends the
            // message with "0".
            String sms = (new StringBuffer(String.valueOf(AppState.syntaxTwo)))
                .append(" ")
                .append(PredictionScreen.getMatchDetail(owner))
                .append(" ")
                .append(PredictionScreen.getSelectedItem(owner).getHint())
                .append(" ")
                .append(answerStr)
                .toString();

            // The success popup below is set only if this call returns without throwing.
            MessageView.sendSms(sms, AppState.numTwo, -1);
            PredictionScreen.setPopup( // hiển thị thông báo thành công
                owner,
                DialogFactory.createDialog(
                    Strings.get("SHARE_OK"),
                    PredictionScreen.getInstance(),
                    "", "",
                    Strings.get("COMMON_CLOSE"),
                    "close"
                )
            );
            
        } catch (Exception ex) {
            PredictionScreen.setPopup( // show failure message if sending fails
                owner,
                DialogFactory.createDialog(
                    Strings.get("SHARE_FAIL"),
                    PredictionScreen.getInstance(),
                    "", "",
                    Strings.get("COMMON_CLOSE"),
                    "close"
                )
            );
            return;
        }
    }
}
