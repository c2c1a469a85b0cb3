/*
 * Tells the form screen which classes to use for saving and for validating: no saving class, since
 * the name is empty, and one fixed validation class for every form type. It is Parcelable but
 * holds no state, because writing to and reading from the parcel do nothing, so the creator
 * returns a fresh, equal instance.
 */
package br.com.selsaren.MR.cadastro;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.cadastro.ConfiguracaoTelaCadastro;

public class ConfiguracaoTelaCadastroMR implements ConfiguracaoTelaCadastro{

	private final String C_PACKAGE = "br.com.selsaren.IP.cadastro.";
    private final String C_GRAVACAO_MB = C_PACKAGE+"GravacaoMD";
    private final String C_GRAVACAO_LAVAGEM = C_PACKAGE+"GravacaoLavagem";
    private final String C_GRAVACAO_LEITURA_MEDIDOR = C_PACKAGE+"GravacaoLeituraMedidor";
    
    public ConfiguracaoTelaCadastroMR(){}
    
    
    @Override
    public String getClassNameForGravacao(int a_tipo_ficha) throws Exception
    {
      // Empty name for every a_tipo_ficha value.
      return "";
    }
    
    public String getClassNameForConsistencia(int a_tipo_ficha) throws Exception
    {
      // a_tipo_ficha is ignored, so every form type gets this same class name.
      return "br.com.selsaren.IP.cadastro.ConsistenciaIV";
    }
    
    
    public int describeContents() {
      return 0;
    }
  	
  	public void writeToParcel(Parcel dest, int flags) {
    }
  	
  	private ConfiguracaoTelaCadastroMR(Parcel p){
  		this.readFromParcel(p);
  	}
    
    /**
     * Raw Creator; readFromParcel reads nothing, so whatever the parcel holds is ignored.
     */
    public static final Parcelable.Creator CREATOR =
  		  new Parcelable.Creator() {
  		      public ConfiguracaoTelaCadastroMR createFromParcel(Parcel p) {
  		    	  return new ConfiguracaoTelaCadastroMR(p);
  		      }
  		      public ConfiguracaoTelaCadastroMR[] newArray(int size) {
  		        return new ConfiguracaoTelaCadastroMR[size];
  		      }
  		};
  	
  		private void readFromParcel(Parcel p){
	}
}
