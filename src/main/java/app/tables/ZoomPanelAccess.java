package app.tables;

/** Tag type of ZoomSliderListener's package constructor; never instantiated. */
interface ZoomPanelAccess {
}
