/*
 * Lets the user edit an account's nickname and hidden flag. The account id comes from the fragment
 * arguments and is passed to the view model's loadAccount, and the loaded account is bound into
 * the layout. Save sends the edit text and switch state to updateNickname. A loading dialog
 * follows nicknameSaved, and updateCompleted either leaves the screen or shows an error dialog.
 */
package jp.ralralia.vault

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import app.util.ext.DialogLauncher.show
import jp.ralralia.core.dialog.GeneralAlertDialog
import jp.ralralia.vault.databinding.FragmentEditAccountBinding
import app.dialog.LoadingDialog
import app.dialog.LoadingDialogObserver
import app.config2.viewBinding

internal class EditAccountFragment :
    Hilt_EditAccountFragment(R.layout.fragment_edit_account) {

    private val binding: FragmentEditAccountBinding by viewBinding(FragmentEditAccountBinding::bind)

    private val viewModel: AccountDetailViewModel by viewModels()

    // Arguments are stored in the fragment bundle under the Mavericks argument key
    private val args: EditAccountArgs by lazy {
        val bundle = requireArguments()
        // API 33 and later use the typed getParcelable overload; older releases fall back to the
        // untyped one.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("mavericks:arg", EditAccountArgs::class.java)
        } else {
            bundle.getParcelable("mavericks:arg")
        }
        // A missing argument throws on first access of args, which happens in onViewCreated.
        if (parcelable == null) {
            throw IllegalArgumentException("MvRx arguments not found at key Mavericks.KEY_ARG!")
        }
        parcelable as EditAccountArgs
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A lifecycle owner lets the layout's binding expressions observe LiveData.
        binding.lifecycleOwner = this
        binding.buttonSave.setOnClickListener {
            viewModel.updateNickname(binding.editText.text.toString(), binding.switchHideAccount.isChecked)
        }

        viewModel.account.observe(viewLifecycleOwner) { binding.account = it }
        // ローディングダイアログ制御
        viewModel.nicknameSaved.observe(viewLifecycleOwner,
            LoadingDialogObserver(childFragmentManager,
                LoadingDialog.newInstance(getString(R.string.loading_message))
            ))
        // True leaves the screen through back navigation; false keeps it open with an error alert.
        viewModel.updateCompleted.observe(viewLifecycleOwner) { result ->
            if (result) {
                activity?.onBackPressed()
            } else {
                show(GeneralAlertDialog.newTitleAndMessage(R.string.error_title, R.string.error_message),
                        childFragmentManager, "GeneralAlertDialog")
            }
        }

        // Loading starts only after every observer is attached.
        viewModel.loadAccount(args.accountId)
    }

}
