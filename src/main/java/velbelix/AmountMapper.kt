package velbelix

import com.landedor.entity.account.VelbeLixPresentation
import velbelix.VelbeLixBlockFeature.Msg
import kotlinx.coroutines.flow.FlowCollector

class AmountMapper<T>(private val upstream: FlowCollector<Msg>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Smart-casts the value; anything not a VelbeLixPresentation throws before anything is
        // emitted.
        value as VelbeLixPresentation
        upstream.emit(Msg.SetVelbeLix(value))
    }
}
