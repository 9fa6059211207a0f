/*
 * Exposes the instructions layout's main content and its twelve tile views, among them an about
 * tile, each looked up once from the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import com.draleza.serversforminecraftpe.R

/**
 * View binding of the layout instructions, as the Android build generates it.
 */
class InstructionsBinding private constructor(val root: View) {

    /**
     * main_content holds the tiles. InstructionsActivityTest expects it to be visible when no
     * category is given and hidden once an instruction is shown.
     */
    val mainContent: View = root.findViewById(R.id.main_content)
    val layoutMobsInstr: View = root.findViewById(R.id.layout_mobs_instr)
    val layoutTexturesInstr: View = root.findViewById(R.id.layout_textures_instr)
    val layoutMapsInstr: View = root.findViewById(R.id.layout_maps_instr)
    val layoutSkinsInstr: View = root.findViewById(R.id.layout_skins_instr)
    val layoutBuildingInstruction: View = root.findViewById(R.id.layout_building_instruction)
    val layoutPacksInstr: View = root.findViewById(R.id.layout_packs_instr)
    val layoutSeedsInstr: View = root.findViewById(R.id.layout_seeds_instr)
    val layoutServersInstr: View = root.findViewById(R.id.layout_servers_instr)
    val layoutPixelArtInstr: View = root.findViewById(R.id.layout_pixel_art_instr)
    val layoutBundlesInstr: View = root.findViewById(R.id.layout_bundles_instr)
    val layoutSkinStealerInstr: View = root.findViewById(R.id.layout_skin_stealer_instr)
    /**
     * layout_about is the tile that starts AboutActivity instead of showing an instruction, as
     * InstructionsActivityTest checks.
     */
    val layoutAbout: View = root.findViewById(R.id.layout_about)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.instructions, null, false))

        @JvmStatic
        fun bind(root: View) = InstructionsBinding(root)
    }
}
