/*
 * Marker class with no fields or methods; receivers can react only to its type.
 */
package com.zenmelia.ax.entity.event;

public class LoginEvent {
}
