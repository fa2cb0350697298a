/*
 * Empty class that carries only the data binding BindingBuildInfo annotation.
 */
package app.core;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class MarkedComponent {
}
