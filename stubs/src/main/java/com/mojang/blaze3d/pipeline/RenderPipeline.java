// Stand-in for the game client's render pipeline (stubs/, not shipped with the mod): a name only.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
