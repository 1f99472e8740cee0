// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.util;

import org.joml.AxisAngle4f;
import org.joml.Vector3f;

/** A display's translation, left rotation, scale and right rotation. */
public class Transformation {
    private final Vector3f translation;
    private final AxisAngle4f leftRotation;
    private final Vector3f scale;
    private final AxisAngle4f rightRotation;

    public Transformation(Vector3f translation, AxisAngle4f leftRotation, Vector3f scale, AxisAngle4f rightRotation) {
        this.translation = translation;
        this.leftRotation = leftRotation;
        this.scale = scale;
        this.rightRotation = rightRotation;
    }
}
