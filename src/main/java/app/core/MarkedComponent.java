package app.core;

import b.n.e_2;

/**
 * This class has no members; its only content is this annotation.
 */
@e_2
public class MarkedComponent {
}
