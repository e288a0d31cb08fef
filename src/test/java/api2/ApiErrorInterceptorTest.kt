/*
 * Tests ApiErrorInterceptor through real OkHttp calls whose reply is built by a second
 * interceptor, so no network is used. call returns the body that came through, and thrown returns
 * what the chain threw. The cases cover replies that pass unchanged, error codes mapped to their
 * throwables, and verification and two-factor throwables raised even from replies with status 1.
 */
package api2

import com.landedor.entity.throwables.AccountDeletedThrowable
import com.landedor.entity.throwables.DefaultThrowable
import com.landedor.entity.throwables.LogoutThrowable
import com.landedor.entity.throwables.MailVerificationThrowable
import com.landedor.entity.throwables.NeedVerificationThrowable
import com.landedor.entity.throwables.NoCardThrowable
import com.landedor.entity.throwables.TwoStepAuthorizationThrowable
import com.landedor.entity.throwables.VerificationThrowable
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

/** The backend's envelope codes become the throwables the screens route on (START-09). */
class ApiErrorInterceptorTest {

    private fun call(body: String): String {
        // Added after ApiErrorInterceptor, this interceptor answers every request with 200 and the
        // given body without calling proceed. The reply then travels back through
        // ApiErrorInterceptor as a server reply would.
        val server = Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }
        val client = OkHttpClient.Builder().addInterceptor(ApiErrorInterceptor).addInterceptor(server).build()
        // The host is never contacted, because the last interceptor builds the reply itself.
        return client.newCall(Request.Builder().url("http://127.0.0.1/user").build()).execute().body!!.string()
    }

    private fun thrown(body: String): Throwable {
        try {
            call(body)
        } catch (e: Throwable) {
            return e
        }
        // fail already throws. The line after it only lets the function end without returning a
        // value.
        fail("no throwable for $body")
        throw AssertionError()
    }

    /**
     * Builds a status-0 envelope with extra spliced in after the error object. For example,
     * error(765, ",\"needKYCLevel\":3") gives
     * {"status":0,"error":{"code":765,"text":"t765"},"needKYCLevel":3}.
     */
    private fun error(code: Int, extra: String = "") =
        """{"status":0,"error":{"code":$code,"text":"t$code"}$extra}"""

    @Test
    fun successAndTheCodesThatPassGoThrough() {
        val ok = """{"status":1,"data":{"id":1}}"""
        assertEquals(ok, call(ok))
        // A positive KYC level passes unless the code is 577.
        val kycWithoutCode = """{"status":1,"needKYCLevel":2}"""
        assertEquals(kycWithoutCode, call(kycWithoutCode))
        // Code 736 has no throwable of its own, yet this status-0 reply passes through unchanged.
        assertEquals(error(736), call(error(736)))
        // A body that is not an envelope is left alone.
        assertEquals("[1,2]", call("[1,2]"))
    }

    @Test
    fun errorCodesMapToTheirThrowables() {
        assertSame(AccountDeletedThrowable, thrown(error(423)))
        assertSame(LogoutThrowable, thrown(error(1000)))
        assertSame(MailVerificationThrowable, thrown(error(1010)))
        assertSame(NoCardThrowable, thrown(error(721)))
        assertEquals(NeedVerificationThrowable(3), thrown(error(765, ""","needKYCLevel":3""")))
        // The level defaults to 1 when the server omits it.
        assertEquals(NeedVerificationThrowable(1), thrown(error(765)))
        // A code with no throwable of its own, such as 401, becomes a DefaultThrowable carrying
        // the error's text and code.
        assertEquals(DefaultThrowable("t401", 401, null), thrown(error(401)))
    }

    @Test
    fun verificationAndTwoFactorAreRaisedFromSuccessfulReplies() {
        val kyc = thrown("""{"status":1,"needKYCLevel":2,"error":{"code":577,"text":"verify"}}""")
        assertEquals(VerificationThrowable(2, null, "verify"), kyc)
        val twoFa = thrown("""{"status":1,"is2faVerified":false,"data":{"access_token":"tok","email":"a@b.c"}}""")
        assertEquals("tok", (twoFa as TwoStepAuthorizationThrowable).authData!!.access_token)
        // Two-factor is raised even on status 0. Data that is not an object leaves authData null.
        val twoFaNoData = thrown("""{"status":0,"is2faVerified":false,"data":"x"}""")
        assertNull((twoFaNoData as TwoStepAuthorizationThrowable).authData)
    }
}
