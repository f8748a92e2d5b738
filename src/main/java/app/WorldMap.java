package app;

/** The Stage under the name Overlay, Planner, StatusUpdater and TouchTracker use. */
public final class WorldMap extends Stage {}
