package app.mapping

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonProvider {

    /**
     * Default lazy is synchronized, so one Gson is built on first getGson call and then reused.
     */
    private val gsonLazy = lazy { GsonBuilder().create() }

    fun getGson(): Gson = gsonLazy.value
}
