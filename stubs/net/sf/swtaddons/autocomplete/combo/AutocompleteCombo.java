// Stand-in for net.sf.swtaddons.autocomplete.combo.AutocompleteCombo (outside SWT add-on library, not
// served by Maven Central), with only the members this plug-in uses; built on JFace field assist.
package net.sf.swtaddons.autocomplete.combo;

import net.sf.swtaddons.autocomplete.AutocompleteContentProposalProvider;

import org.eclipse.jface.fieldassist.ComboContentAdapter;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalListener;
import org.eclipse.swt.widgets.Combo;

/**
 * Adds a proposal popup to an editable combo. Typing a letter or digit opens it with the combo items
 * that start with the typed text; accepting a proposal replaces the combo text.
 */
public class AutocompleteCombo {

	protected Combo combo;
	protected AutocompleteContentProposalProvider provider;
	protected ContentProposalAdapter adapter;

	public AutocompleteCombo(Combo combo) {
		this.combo = combo;
		// The proposals are a snapshot of the items at this moment.
		this.provider = getContentProposalProvider(combo.getItems());
		// No key stroke and no activation characters: every letter and digit opens the popup.
		this.adapter = new ContentProposalAdapter(combo, new ComboContentAdapter(), provider, null, null);
		adapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		adapter.addContentProposalListener(new IContentProposalListener() {
			@Override
			public void proposalAccepted(IContentProposal proposal) {
				provider.proposalAccepted(proposal);
			}
		});
	}

	/**
	 * Builds the provider; called from the constructor, after the combo field is set.
	 */
	protected AutocompleteContentProposalProvider getContentProposalProvider(String[] proposals) {
		return new AutocompleteContentProposalProvider(proposals);
	}
}
