// Stand-in for the achartengine chart library (not available): obfuscated name of the point style.
package org.achartengine.a;

public enum d {
    POINT
}
