/*
 * Supplies the synchronization menu with its module parts: getConfiguracaoOnLine returns a new
 * ConfiguracaoOnlineMR, exibeDialogConfiguracao opens the settings screen, and utilizaBlueTooth
 * always answers false. The class has no fields, so its Parcelable methods write and read nothing,
 * and CREATOR only builds a new instance.
 */
package br.com.selsaren.MR.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.MR.cadastro.PersonalizacaoTelaCamposMR;
import br.com.selsaren.MR.configuracao.ConfPersonalizadaMR;
import br.com.selsaren.gui.configuracao.Configuracao;
import br.com.selsaren.online.ConfiguracaoMenuSincronismo;
import br.com.selsaren.online.ConfiguracaoOnline;

public class ConfiguracaoMenuSincronismoIMR implements ConfiguracaoMenuSincronismo {

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public ConfiguracaoMenuSincronismoIMR createFromParcel(Parcel parcel) {
			return new ConfiguracaoMenuSincronismoIMR(parcel);
		}

		@Override
		public ConfiguracaoMenuSincronismoIMR[] newArray(int size) {
			return new ConfiguracaoMenuSincronismoIMR[size];
		}
	};

	public ConfiguracaoMenuSincronismoIMR() {
		// EMPTY
	}
	
	@Override
	public ConfiguracaoOnline getConfiguracaoOnLine() {
		// A new object is made on each call; its no-argument constructor builds the sync list for
		// option index 0.
		return new ConfiguracaoOnlineMR();
	}

	@Override
	public void exibeDialogConfiguracao(Activity activity) {
		// Each call creates new ConfPersonalizadaMR and PersonalizacaoTelaCamposMR objects and
		// attaches them under the keys "configuracao" and "personalizacao", so renaming a key
		// changes what the started screen receives.
		activity.startActivity(new Intent(activity, Configuracao.class)
				.putExtra("configuracao", new ConfPersonalizadaMR())
				.putExtra("personalizacao", new PersonalizacaoTelaCamposMR()));
	}

	@Override
	public boolean utilizaBlueTooth() {
		return false;
	}
	 
	private ConfiguracaoMenuSincronismoIMR(Parcel parcel){
		readFromParcel(parcel);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}

	private void readFromParcel(Parcel parcel) {
	}
}
