package com.zenmelia.zenmelia.common.widget.richeditor.entity;

/**
 * A photo of the rich editor's photo selection (see Selectable and OnItemCheckListener). The
 * selection passes photos by reference only and reads no field of them.
 */
public class Photo {
}
