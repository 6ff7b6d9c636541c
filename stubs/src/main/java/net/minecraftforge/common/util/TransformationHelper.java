// Stand-in for Forge's TransformationHelper: the origins a model's root transform can turn about.
package net.minecraftforge.common.util;

public final class TransformationHelper {
    public enum TransformOrigin {
        CENTER("center");

        public final String serializedName;

        TransformOrigin(String name) {
            serializedName = name;
        }
    }
}
