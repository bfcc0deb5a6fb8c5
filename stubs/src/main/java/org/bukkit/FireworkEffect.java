// Stand-in of the host's FireworkEffect and its builder.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    public enum Type {
        BALL, BALL_LARGE, STAR, BURST, CREEPER
    }

    private final boolean flicker;
    private final boolean trail;
    private final Type type;
    private final List<Color> colors;

    private FireworkEffect(Builder builder) {
        flicker = builder.flicker;
        trail = builder.trail;
        type = builder.type;
        colors = new ArrayList<>(builder.colors);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return type + " " + colors + (trail ? " trail" : "") + (flicker ? " flicker" : "");
    }

    public static final class Builder {
        private boolean flicker;
        private boolean trail;
        private Type type = Type.BALL;
        private final List<Color> colors = new ArrayList<>();

        public Builder withFlicker() {
            flicker = true;
            return this;
        }

        public Builder withTrail() {
            trail = true;
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public FireworkEffect build() {
            // Builds even with no colour added, where Bukkit throws IllegalStateException.
            return new FireworkEffect(this);
        }
    }
}
