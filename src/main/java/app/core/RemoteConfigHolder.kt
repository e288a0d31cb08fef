package app.core

import android.util.Log
import bd.SettingsStore
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import tf.a_2
import tf.i_2
import landedor.com.R
import java.io.IOException

class RemoteConfigHolder(
    val provider: SettingsStore,
    val listener: ActionListener
) {
    /**
     * The config is fetched and its defaults loaded only on first access, not when the holder is
     * built.
     */
    val remoteConfig: Lazy<a_2> = lazy(DefaultsLoader)
    val observer = RemoteConfigObserver(this)

    // Fetches the remote config instance and applies the defaults bundled as an XML resource.
    object DefaultsLoader : Function0<a_2> {
        override fun invoke(): a_2 {
            val config = fe.d_2.c().b(i_2::class.java).c()
            val context = config.a
            val hashMap = HashMap<String, String>()
            try {
                val resources = context.resources
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.")
                } else {
                    val xml: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                    var eventType = xml.eventType
                    var tagName: String? = null
                    var key: String? = null
                    var value: String? = null
                    // These are XmlPullParser constants: 1 is END_DOCUMENT, 2 START_TAG, 3 END_TAG
                    // and 4 TEXT.
                    while (eventType != 1) {
                        if (eventType == 2) {
                            tagName = xml.name
                        } else if (eventType == 3) {
                            // An entry is stored only if both key and value were seen. Resetting
                            // both keeps a half-filled entry from leaking into the next one. A
                            // repeated key overwrites the earlier value.
                            if (xml.name == "entry") {
                                if (key != null && value != null) {
                                    hashMap[key] = value
                                } else {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.")
                                }
                                key = null
                                value = null
                            }
                            // Clearing the tag on every end tag keeps whitespace text between tags
                            // from being read as a key or value.
                            tagName = null
                        } else if (eventType == 4 && tagName != null) {
                            when (tagName) {
                                "key" -> key = xml.text
                                "value" -> value = xml.text
                                else -> Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.")
                            }
                        }
                        eventType = xml.next()
                    }
                }
            } catch (e: XmlPullParserException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            } catch (e: IOException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            }
            val defaults: uf.d_2
            try {
                defaults = uf.d_2(JSONObject(hashMap), uf.d_2.f, JSONArray(), JSONObject())
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                sb.l_2.f(null)
                // The config is returned without the bundled defaults.
                return config
            }
            config.f.c(defaults).t(a0.c_2.z)
            return config
        }
    }
}
