/*
 * An empty FileProvider subclass that gives androidx FileProvider behavior under its own class
 * name.
 */
package com.belbeto.store.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

}
