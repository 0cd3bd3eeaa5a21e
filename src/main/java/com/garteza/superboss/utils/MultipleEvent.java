package com.garteza.superboss.utils;

/**
 * Bus event: the display multiple (AppTools.multiple) changed.
 */
public class MultipleEvent {
}
