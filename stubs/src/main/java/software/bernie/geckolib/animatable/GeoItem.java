// Stand-in for GeckoLib's GeoItem: marks an item as a GeckoLib animatable.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
}
