import screens.SheetFragment;
            default:
                // Every kind other than 0 expects a SheetFragment, which is used through its
                // bottom-sheet base type.
                com.google.android.material.bottomsheet.c_2 sheet =
                        (SheetFragment) target;
                int label = SheetFragment.DEFAULT_VALUE;
                sheet.X();
                break;
        }
