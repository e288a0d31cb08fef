// Stand-in for the identity-verification SDK's text helper (the SDK is a third-party verification
// service that no package registry serves): a service text made ready for HTML styling, its line
// breaks kept as <br/> (HTML would fold them into spaces) and its ends trimmed.
package text

object StringUtils {
    @JvmStatic
    fun normalize(text: String): String = text.trim().replace("\r\n", "\n").replace("\n", "<br/>")
}
