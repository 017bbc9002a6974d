// Stand-in for Google Play services maps: the owner of the map click listener. The activity
// implements it; MarkerPositionListener carries it to MarkerPositionStub, which does the work.
package maps;

public interface MapEventListener {
}
