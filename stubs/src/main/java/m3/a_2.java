// Stand-in for Google Play services maps: CameraUpdate, the maps service's camera update (a).
package m3;

import app.dynamic.WrappedObject;

public final class a_2 {
    public final WrappedObject a;

    public a_2(WrappedObject a) {
        this.a = a;
    }
}
