/*
 * Carries no data; receivers react only to this type being posted.
 */
package com.selvorio.event;

public class NavigationEvent {
}
