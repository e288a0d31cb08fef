/*
 * Counts down until the code can be requested again. On each tick it disables the fragment's
 * resend view and shows the remaining time in it. On finish it enables the view and restores the
 * resend text. Both callbacks change views only while the fragment is added.
 */
package app.status

import android.os.CountDownTimer
import landedor.com.R
import java.util.concurrent.TimeUnit

class ResendCountdownTimer(
        private val fragment: CheckVerificationCodeFragment,
        millisInFuture: Long,
        countDownInterval: Long,
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            fragment.apply {
                // A tick or finish can arrive after the fragment has been removed; this check
                // skips the views then.
                if (isAdded) {
                    resendView?.isEnabled = true
                    resendView?.text = localizedText(R.string.sns_confirmation_code_action_resend).toString()
                }
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Seconds within the minute, zero-padded: 75500 ms gives 75 s, 75 % 60 = 15, shown as
            // "1:15", and 9000 ms shows as "0:09".
            val formattedSeconds = "%02d".format(
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) %
                    TimeUnit.MINUTES.toSeconds(1)
            )

            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)

            fragment.apply {
                if (isAdded) {
                    resendView?.isEnabled = false
                    resendView?.text = localizedText(R.string.sns_confirmation_code_resendCountdown).toString()
                        .replace("{time}", "$minutes:$formattedSeconds")
                }
            }
        }
    }
