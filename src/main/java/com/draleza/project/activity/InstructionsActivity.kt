/*
 * Shows a menu of how-to entries and swaps in an InstructionFragment for whichever one is chosen,
 * either straight away from the "category" extra or later by a tap. Each choice sets the toolbar
 * title, replaces the fragment container with a fragment that carries the chosen layout id, and
 * hides the menu. The about entry instead starts AboutActivity. Back always finishes the activity,
 * and every resume checks connectivity.
 */
package com.draleza.project.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.draleza.project.fragment.InstructionFragment
import com.draleza.project.manager.NetworkManager
import com.draleza.project.managers.firebase.FireBaseAnalyticsManager
import com.draleza.project.util.FragmentNavigator
import com.draleza.serversforminecraftpe.R
import databinding.InstructionsBinding

class InstructionsActivity : BaseActivity() {

    private val logTag = this::class.java.simpleName
    private lateinit var binding: InstructionsBinding

    private lateinit var titleTextView: TextView

    /**
     * This is read once in onCreate, and a null or unmatched value leaves the menu showing with no
     * instruction opened.
     */
    private var category: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val coinsLayout = findViewById<ConstraintLayout>(R.id.coins_layout)
        coinsLayout.visibility = View.GONE

        val backButton = findViewById<ImageButton>(R.id.back_button)
        backButton.visibility = View.VISIBLE

        backButton.setOnClickListener { onBackButtonClick(this) }

        titleTextView = findViewById(R.id.title)
        titleTextView.visibility = View.VISIBLE
        titleTextView.text = resources.getString(R.string.how_to_use)

        category = intent.getStringExtra("category")

        Log.d(logTag, "onCreate: category: $category")

        // When the launcher passed a known category, the matching instruction opens before the
        // user taps anything. For example, "maps" fills the container with the maps layout and
        // hides the menu.
        when (category) {
            "servers" -> showInstruction(R.string.servers, R.layout.fragment_servers_instr)
            "maps" -> showInstruction(R.string.maps, R.layout.fragment_instructions_maps)
            "seeds" -> showInstruction(R.string.seeds, R.layout.fragment_seeds_instr)
            "pixel art" -> showInstruction(
                R.string.pixel_art,
                R.layout.fragment_pixel_art_instr
            )

            "skins" -> showInstruction(R.string.skins, R.layout.fragment_skins_instr)
            "textures" -> showInstruction(
                R.string.textures,
                R.layout.fragment_textures_instr
            )

            "buildings" -> showInstruction(
                R.string.buildings,
                R.layout.fragment_instruction_building
            )

            "mods" -> showInstruction(R.string.mods, R.layout.fragment_mods_instruction)
            "packs" -> showInstruction(R.string.packs, R.layout.fragment_packs_instr)
        }

        // Each menu entry opens its own layout under its own title. Entries with no matching
        // category, such as bundles and the skin stealer, can only be reached by tapping.
        bindInstructionClick(
            binding.layoutMobsInstr,
            R.string.mods,
            R.layout.fragment_mods_instruction
        )
        bindInstructionClick(
            binding.layoutTexturesInstr,
            R.string.textures,
            R.layout.fragment_textures_instr
        )
        bindInstructionClick(
            binding.layoutMapsInstr,
            R.string.maps,
            R.layout.fragment_instructions_maps
        )
        bindInstructionClick(
            binding.layoutSkinsInstr,
            R.string.skins,
            R.layout.fragment_skins_instr
        )
        bindInstructionClick(
            binding.layoutBuildingInstruction,
            R.string.buildings,
            R.layout.fragment_instruction_building
        )
        bindInstructionClick(
            binding.layoutPacksInstr,
            R.string.packs,
            R.layout.fragment_packs_instr
        )
        bindInstructionClick(
            binding.layoutSeedsInstr,
            R.string.seeds,
            R.layout.fragment_seeds_instr
        )
        bindInstructionClick(
            binding.layoutServersInstr,
            R.string.servers,
            R.layout.fragment_servers_instr
        )


        bindInstructionClick(
            binding.layoutPixelArtInstr,
            R.string.pixel_art,
            R.layout.fragment_instructions_pixel_art
        )

        bindInstructionClick(
            binding.layoutBundlesInstr,
            R.string.bundles,
            R.layout.fragment_instructions_bundles
        )

        bindInstructionClick(
            binding.layoutSkinStealerInstr,
            R.string.skins_stealer,
            R.layout.fragment_instructions_skin_stealer
        )

        // The about entry starts a separate activity instead of swapping a fragment, so this
        // screen stays on the back stack beneath it.
        bindActivityLink(
            binding.layoutAbout,
            AboutActivity::class.java
        )

        FireBaseAnalyticsManager.sendEvent(this, "open_instructions_activity")
    }

    override fun onResume() {
        super.onResume()

        if (!NetworkManager.isNetworkConnected(this)) {
            NetworkManager.showNoNetworkDialog(this)
        }
    }

    /**
     * Sets the title, builds an InstructionFragment whose only argument is the layout id under the
     * key "id", puts it in the container and hides the menu. The tag is the layout id as text, so
     * each instruction layout gets its own tag. Once hidden, the menu stays hidden, because
     * nothing in this class makes it visible again.
     */
    private fun showInstruction(titleId: Int, layoutId: Int) {
        titleTextView.text = resources.getString(titleId)
        val tag = layoutId.toString()
        val instructionFragment = InstructionFragment()

        val bundle = Bundle().apply {
            putInt("id", layoutId)
        }

        instructionFragment.arguments = bundle

        FragmentNavigator.replaceFragment(
            supportFragmentManager,
            instructionFragment,
            R.id.instructions_fragment_container,
            tag
        )

        binding.mainContent.visibility = View.GONE
    }

    /**
     * The ids pass through the companion helper, which calls showInstruction on this activity.
     */
    private fun bindInstructionClick(view: View, titleId: Int, layoutId: Int) {
        view.setOnClickListener { showInstructionOnClick(this, titleId, layoutId, it) }
    }

    /**
     * Both the toolbar back button and this override end in finish(). Going back from an open
     * instruction therefore closes the whole activity instead of returning to the menu.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finish()
    }

    companion object {

        private fun showInstructionOnClick(
            activity: InstructionsActivity,
            titleId: Int,
            layoutId: Int,
            view: View
        ) {
            activity.showInstruction(titleId, layoutId)
        }

        private fun onBackButtonClick(activity: InstructionsActivity) {
            activity.onBackPressed()
        }
    }

    private fun bindActivityLink(view: View, activityClass: Class<*>) {
        view.setOnClickListener { launchActivity(this, activityClass, it) }
    }


}

/**
 * This file-level helper starts the given activity class with a plain intent that carries no
 * extras, and the calling activity is not finished.
 */
private fun launchActivity(
    activity: InstructionsActivity,
    activityClass: Class<*>,
    view: View
) {
    activity.startActivity(Intent(activity, activityClass))
}
