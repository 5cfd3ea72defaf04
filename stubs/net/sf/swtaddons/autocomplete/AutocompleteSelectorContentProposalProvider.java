// Stand-in for net.sf.swtaddons.autocomplete.AutocompleteSelectorContentProposalProvider (outside SWT
// add-on library, not served by Maven Central), with only the members this plug-in uses.
package net.sf.swtaddons.autocomplete;

import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.swt.widgets.Combo;

/**
 * Proposals for a combo's items: an accepted proposal also becomes the combo's selected item.
 */
public class AutocompleteSelectorContentProposalProvider extends AutocompleteContentProposalProvider {

	private final Combo combo;

	public AutocompleteSelectorContentProposalProvider(String[] proposals, Combo combo) {
		super(proposals);
		this.combo = combo;
	}

	@Override
	public void proposalAccepted(IContentProposal proposal) {
		String[] items = combo.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(proposal.getContent())) {
				combo.select(i);
				return;
			}
		}
	}
}
