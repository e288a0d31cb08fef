package app.jets.detail;

/**
 * Moves the flight details photo pager to position when run (kind 0 of TabPositionRunnable, moved here).
 */
public final class PhotoPositionRunnable implements Runnable {
    public final Object target;
    public final int position;

    public PhotoPositionRunnable(Object target, int position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        FlightDetailsFragment fragment = (FlightDetailsFragment) this.target;
        int index = this.position;
        fragment.getViewBinding().vpJetPhotos.setCurrentItem(index);
    }
}
