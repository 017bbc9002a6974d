package app.maps.internal;

import android.os.IInterface;

/**
 * The maps service's bitmap descriptor factory, as MapsFactoryProxy's transaction 5 returns it.
 */
public interface BitmapDescriptorService extends IInterface {
}
