/*
 * The default case casts the argument to OptionsDialogFragment, checks it for null, then calls
 * handleButtonClick.
 */
import vh.ParamChecks;
import w5.OptionsDialogFragment;
            default:
                OptionsDialogFragment owner = (OptionsDialogFragment) obj;
                int i2 = OptionsDialogFragment.DEFAULT_STATE;
                ParamChecks.checkNotNull(owner, "this$0");
                owner.handleButtonClick();
                return;
