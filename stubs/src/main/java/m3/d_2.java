// Stand-in for Google Play services maps: OnMapReadyCallback. The activity implements it;
// MapReadyCallback carries it to MapInitStub, which does the map-ready work.
package m3;

public interface d_2 {
}
