// Example host standing in for a single-player game: loads the mod on the client, starts the server and reads console lines.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class ExampleHost {
    private ExampleHost() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void main(String[] args) throws Exception {
        Path run = Path.of(args.length > 0 ? args[0] : "run");
        System.setProperty("java.awt.headless", "true");
        ModLoader.load(Dist.CLIENT, run);
        MinecraftServer server = new MinecraftServer(run.resolve("world"));
        Entity npc = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] w = line.trim().split("\\s+", 3);
            ServerPlayer player = w.length > 1 ? server.getPlayerList().getPlayerByName(w[1]) : null;
            if (w[0].isEmpty()) continue;
            try {
                if (w.length > 1 && player == null && w[0].matches("leave|give|npc|as")) {
                    System.out.println("No player " + w[1] + " is online");
                } else if (w[0].equals("join") && w.length > 1) {
                    server.join(w[1]);
                } else if (w[0].equals("leave")) {
                    server.leave(w[1]);
                } else if (w[0].equals("tick")) {
                    for (int i = Integer.parseInt(w.length > 1 ? w[1] : "1"); i > 0; i--) server.tick();
                } else if (w[0].equals("give") && w.length > 2) {
                    String[] item = w[2].split("\\s+");
                    Item it = BuiltInRegistries.ITEM.register(ResourceLocation.parse(item[0]), new Item());
                    player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(it, item.length > 1 ? Integer.parseInt(item[1]) : 1));
                } else if (w[0].equals("npc")) {
                    if (npc == null) {
                        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.fromNamespaceAndPath("farmtimer", "submit_npc"));
                        npc = type.create(server.overworld());
                        HumanoidMobRenderer renderer = Minecraft.getInstance().entityRenderers.get(type);
                        System.out.println("Summoned " + npc.getCustomName().getString() + " (texture " + renderer.getTextureLocation(npc) + ")");
                    }
                    npc.interact(player, InteractionHand.MAIN_HAND);
                } else if (w[0].equals("as") && w.length > 2) {
                    server.runCommand(w[2], server.createCommandSourceStack(player));
                } else if (w[0].equals("hud")) {
                    ImageIO.write(Minecraft.getInstance().renderGui(), "png", run.resolve("hud.png").toFile());
                    System.out.println("HUD written to " + run.resolve("hud.png"));
                } else {
                    server.runCommand(line, server.createCommandSourceStack(null));
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
        server.stop();
        System.out.println("Server stopped; world saved to " + run.resolve("world"));
    }
}
