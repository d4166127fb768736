/*
 * An empty public class that holds no state and defines no behavior.
 */
package com.dradario.network.race;

public class RaceWithHttp {

}
