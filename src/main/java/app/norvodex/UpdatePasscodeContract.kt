package app.norvodex

import recycler.Component

interface UpdatePasscodeContract : Component {
	
	/**
	 * Hands the fragment in as this component's listener.
	 */
	fun setListener(updatePasscodeFragment : UpdatePasscodeFragment)
}
