// Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served here: only what the app calls.
package com.baidu.mapapi.map;

/** A point of interest on the map. The stand-in map has no tiles and so no POIs to tap. */
public class MapPoi {
}
